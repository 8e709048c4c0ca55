package com.garlanor.posclient.dto.response;

import java.io.Serializable;

/**
 * One input that an Info block asks for; only carried along.
 */
public class Input implements Serializable {
}
