/*
 * Adds nothing to BaseResponse and only names the receipt reply type.
 */
package com.garlanor.posclient.dto.response;

import java.io.Serializable;

public class RecieptResponse extends BaseResponse implements Serializable {

}
