/*
 * Adds sid, core and data byte arrays to the core, along with int bit constants and a factory.
 */
package com.altaza.base;

public interface IEntity extends ICore {

	/**
	 * Each value is a distinct power of two, so values combine with | and are tested with &. For
	 * example, ET_MT | EP_RECV is 257.
	 */
	final int ET_MT = 1;
	final int ET_RESP = 2;
	final int ET_RPT = 4;
	final int ET_MO = 8;
	final int EM_TYPE = 16;
	final int EM_REMELT = 64;
	final int EP_RECV = 256;
	final int EP_PROC = 512;
	final int EP_SEND = 1024;
	final int EP_RESP = 2048;
	final int ES_REMELT = 16384;
	final int ES_BLACK = 65536;
	final int ES_SENSE = 131072;
	final int ES_MTRTERR = 262144;
	final int ES_MORTERR = 524288;
	final int EP_RECLAIMED = 1048576;
	final int EC_LOCAL = 16777216;
	final int EC_REMOTE = 33554432;
	final int EC_SYNCED = 67108864;

	/**
	 * A separate bit set whose values 1, 2 and 4 equal ET_MT, ET_RESP and ET_RPT, so they must not
	 * share an int with the entity bits.
	 */
	final int WRITE_CORE = 1;
	final int WRITE_DATA = 2;
	final int NEED_DATA = 4;

	boolean isMarkRemelt();

	boolean isStateRemelt();

	byte[] sidArray();

	void sidArray(byte[] uuid);

	long sid();

	void sid(long sid);

	byte[] coreArray();

	void coreArray(byte[] core);

	byte[] dataArray();

	void dataArray(byte[] data);

	int timing();

	long cseq();
	
	public interface IEntityFactory{
		IEntity create(int type);
		IEntity create(byte[] core);
	}
}
