/*
 * Single-method contract that receives an entity to save.
 */
package com.altaza.base;

public interface ISaveLogger {
	void save(IEntity entity);
}
