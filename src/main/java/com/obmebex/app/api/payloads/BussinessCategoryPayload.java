/*
 * Adds nothing to CategoryPayload; it only gives business categories a type of their own.
 */
package com.obmebex.app.api.payloads;

public class BussinessCategoryPayload extends CategoryPayload {
}
