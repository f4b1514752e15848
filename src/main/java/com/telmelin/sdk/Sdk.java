/*
 * Has no members, and the private constructor keeps it from being instantiated.
 */
package com.telmelin.sdk;

/**
 * Marks the SDK's root package, whose frames get line numbers in exception descriptions.
 */
public final class Sdk {

	private Sdk() {
	}
}
