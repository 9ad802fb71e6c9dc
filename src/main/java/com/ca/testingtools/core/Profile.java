package com.ca.testingtools.core;

/**
 * A profile node's value; a data set node inside a profile resolves to the profile.
 */
public interface Profile {
}
