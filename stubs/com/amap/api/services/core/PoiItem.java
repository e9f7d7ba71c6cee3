/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): one place
 * found by a search (the app only names the type).
 */
package com.amap.api.services.core;

public class PoiItem {
}
