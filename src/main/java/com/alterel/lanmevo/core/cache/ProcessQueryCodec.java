package com.alterel.lanmevo.core.cache;

import com.alterel.lanmevo.core.residual.FullQueryCodec;

/**
 * The process query's wire form, as the residual queries': the product's cloud protocol is not
 * known to this project and the code names no server for it, so a request is written as plain
 * text and no answer is decoded.
 */
public class ProcessQueryCodec extends FullQueryCodec {
}
