/*
 * Gson TypeToken for List<String> that also keeps a reference to a MidoService.
 */
package com.quaretix.services;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final MidoService midoService;

    StringListTypeToken(MidoService midoService) {
        this.midoService = midoService;
    }
}
