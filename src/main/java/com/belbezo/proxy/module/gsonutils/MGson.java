/*
 * Builds a Gson whose String fields are read leniently: null stays null, an object or array
 * becomes its compact JSON text, a boolean becomes "true" or "false", and anything else goes
 * through nextString. Writing is plain.
 */
package com.belbezo.proxy.module.gsonutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson for the API: a String field also takes a JSON object or array, kept as its JSON text.
 */
public class MGson {

    public static Gson newGson() {
        return new GsonBuilder()
                .registerTypeAdapter(String.class, new StringAdapter())
                .create();
    }

    private static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                // Example: {"a":[1,2]} in a String field yields that same text instead of a parse
                // error.
                return new JsonParser().parse(in).toString();
            }
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            // For a number token nextString returns its text, so 12 becomes "12".
            return in.nextString();
        }
    }
}
