package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network load error. The stand-in ads never fail.
 */
public class AdError {
}
