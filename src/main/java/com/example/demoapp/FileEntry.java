/*
 * Mutable holder for one name, read and written through its accessors.
 */
package com.example.demoapp;

public class FileEntry {

	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
