package com.garlanor.posclient.ding.dto.response;

import com.garlanor.posclient.dto.response.RequestInfoResponse;

import java.io.Serializable;

/**
 * Reply of payments/request-info as the Ding and iRecharge screens read it: the same Info blocks.
 */
public class PaymentInfoResponse extends RequestInfoResponse implements Serializable {
}
