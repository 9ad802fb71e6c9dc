package com.ca.testingtools.core;

/**
 * A data set held by a node of the servers tree.
 */
public interface Dataset {
}
