/*
 * Adds nothing to BaseResponse and only names the change-password reply type.
 */
package com.garlanor.posclient.dto.response;

import java.io.Serializable;

public class ChangePasswordResponse extends BaseResponse implements Serializable {

}
