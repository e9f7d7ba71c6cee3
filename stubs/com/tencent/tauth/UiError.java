/*
 * Stand-in for the Tencent QQ SDK (com.tencent.tauth, not served by any registry): an error a QQ
 * request answers with (the app only names the type).
 */
package com.tencent.tauth;

public class UiError {
}
