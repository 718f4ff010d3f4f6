package com.rallalia.picture.youtube.data;

/**
 * Base of the data parsed from the video search API.
 */
public class BaseData {
}
