/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): the result
 * of a place search (the app only names the type).
 */
package com.amap.api.services.poisearch;

public class PoiResult {
}
