/*
 * Holds one paper's id, name, type and sequence number, all filled in by the constructor.
 */
package com.exam.superexamer.data;

/* 卷 */
public class Paper {
	public int id; // 卷id
	public String name; // 卷名
	public int type; // 卷类型
	public int NO; // 卷序号

	public Paper(int id, String name, int type, int NO) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.NO = NO;
	}
}
