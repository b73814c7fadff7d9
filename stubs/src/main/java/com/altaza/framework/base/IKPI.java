// Stand-in for the platform framework's IKPI, which is not in this repository.
package com.altaza.framework.base;

public interface IKPI {
}
