/*
 * Declares no fields, so Gson drops any properties inside a headers object.
 */
package com.garlanor.posclient.dto.response;

public class Header  {
}
