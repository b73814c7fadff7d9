/*
 * Entity-handling contract whose discard accepts an entity, a long sid or a uuid.
 */
package com.altaza.base;

public interface IClumped {

	void enter(IEntity entity);

	void accept(IEntity entity);

	void discard(IEntity entity);

	void discard(long sid);

	void discard(byte[] uuid);

	void save(IEntity entity);
}
