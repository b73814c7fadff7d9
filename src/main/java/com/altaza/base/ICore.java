/*
 * Core entity fields, each read by a no-argument accessor and supplied through a same-named
 * overload taking a value, plus type predicates.
 */
package com.altaza.base;

public interface ICore extends com.altaza.framework.base.IEntity {
	int flag();

	int times();

	short lcell();

	short proc();

	byte prior();

	int flag(int f);

	int times(int t);

	short lcell(short lid);

	short proc(short p);

	byte prior(byte b);

	boolean isSubmit();

	boolean isReport();

	boolean isDeliver();

	boolean isResponse();

	boolean isMMS();
}
