// Stand-in for DataFixerUpper, written for the SpecCiv build (not Mojang's code).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Reads a value from / writes it into named entries of a Map. */
public interface MapCodec<A> {
    DataResult<A> decode(Map<?, ?> map);

    /** Puts the entries for value into map; returns map, or an error. */
    DataResult<Map<String, Object>> encode(A value, Map<String, Object> map);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    /** This as a codec of whole maps. */
    default Codec<A> codec() {
        return Codec.of(v -> encode(v, new LinkedHashMap<>()).map(m -> m),
                t -> t instanceof Map<?, ?> m ? decode(m) : DataResult.error("not a Map: " + t));
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            public DataResult<A> decode(Map<?, ?> map) {
                return map.containsKey(name) ? codec.parse(map.get(name)).prefix(name) : DataResult.error("missing field " + name);
            }

            public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) {
                DataResult<Object> r = codec.encodeStart(value).prefix(name);
                if (r.isSuccess()) map.put(name, r.getOrThrow());
                return r.map(x -> map);
            }
        };
    }
}
