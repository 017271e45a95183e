/*
 * Declares an empty final class with no members.
 */
package com.daldedex.bspellinglib;

public final class UnusedHolder {}
