/*
 * Declares private latitude, longitude, title, snippet and selector fields, with no methods.
 */
package com.prilalio.cartools.net.bean;

public class LocationInfoBean
{
	private double latitude;

	private double longitude;

	private String title;

	private String snippet;

	private boolean selector;
}
