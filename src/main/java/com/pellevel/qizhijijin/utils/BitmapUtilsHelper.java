/*
 * Static holder for a BitmapUtils instance that image-loading code reads, plus two stateless
 * helpers: lenient JSON parsing with Gson and a lookup of the device's IPv4 address.
 */
package com.pellevel.qizhijijin.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.BitmapUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Holds the one BitmapUtils that MyApplication builds, and small helpers for JSON and the
 * device's address.
 */
public class BitmapUtilsHelper {
	/**
	 * Null until setBitmapUtils is called, so getBitmapUtils returns null before then.
	 */
	private static BitmapUtils bitmapUtils;

	public static void setBitmapUtils(BitmapUtils bitmapUtils) {
		BitmapUtilsHelper.bitmapUtils = bitmapUtils;
	}

	public static BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}

	/** The bean of a JSON answer; null for an empty answer or one that is not JSON, such as an error page. */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			// Builds a new Gson on each call, so calls share no parser state.
			return new Gson().fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * The first IPv4 address that is not loopback; the loopback one when there is no other, null
	 * when the interfaces cannot be read.
	 */
	public static String getLocalIpAddress() {
		String ip = null;
		try {
			// Interfaces and addresses are walked in the order the system lists them, which
			// decides which address counts as first.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						// Overwritten by every IPv4 address seen, so when only loopback exists the
						// last one found is returned.
						ip = address.getHostAddress();
						if (!address.isLoopbackAddress()) {
							return ip;
						}
					}
				}
			}
		} catch (SocketException e) {
			// The error is only logged; the method falls through and returns whatever ip holds by
			// then.
			e.printStackTrace();
		}
		return ip;
	}
}
