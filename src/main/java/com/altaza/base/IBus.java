/*
 * Byte-array store keyed per entry with meta and data, per-key flags, and a visitor offering full
 * (key, meta, data) and empty (key only).
 */
package com.altaza.base;

public interface IBus {
	int add(byte[] uuid, byte[] meta, byte[] data);

	int set(byte[] uuid, byte[] meta, byte[] data);

	byte[][] accept(byte[] k, BusVisitor v, int i);

	byte[][] get(byte[] k, boolean usetrans, boolean usecache);

	byte[][] get(int mid, boolean usetrans, boolean usecache);

	int setFlag(byte[] k, int flag);

	int clearFlag(byte[] k, int flag);

	int getFlag(byte[] k);

	int removeData(byte[] k);

	public interface BusVisitor {
		public byte[][] full(byte[] k, byte[] meta, byte[] dat);

		public byte[][] empty(byte[] k);
	}
}
