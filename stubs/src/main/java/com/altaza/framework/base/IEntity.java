// Stand-in for the platform framework's IEntity, which is not in this repository.
package com.altaza.framework.base;

public interface IEntity {
}
