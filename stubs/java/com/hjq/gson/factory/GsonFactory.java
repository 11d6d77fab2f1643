/* Stand-in for hjq's GsonFactory (not served here): one shared Gson that leaves a field whose JSON value has the
 * wrong type at its default (0, false or null) instead of failing the whole parse. Malformed JSON, or an answer
 * that is not the object asked for, still throws. */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonFactory {
    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) sGson = new GsonBuilder().registerTypeAdapterFactory(new Tolerant()).create();
            }
        }
        return sGson;
    }

    /** How deep the current thread is in nested values. */
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    /** Wraps every adapter: the value is read as a tree first, and a nested tree the adapter cannot take gives null. */
    private static final class Tolerant implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (JsonElement.class.isAssignableFrom(type.getRawType())) return null;
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) {
                    JsonElement tree = JsonParser.parseReader(in);
                    int[] depth = DEPTH.get();
                    depth[0]++;
                    try {
                        return delegate.fromJsonTree(tree);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException
                             | UnsupportedOperationException e) {
                        if (depth[0] == 1) throw e; // the whole answer is not what was asked for
                        return null;
                    } finally {
                        depth[0]--;
                    }
                }
            };
        }
    }
}
