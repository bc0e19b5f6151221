// Stand-in for DataFixerUpper, written for the SpecCiv build (not Mojang's code).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** A field F of record O with its getter, or (F = O) a whole record. */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public interface Mu<O> {
    }

    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec.codec();
    }

    public static final class Instance<O> {
        /**
         * Only two- and three-field groups exist here, while DataFixerUpper's Instance.group
         * accepts up to sixteen builders.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2) {
            return new P2<>(b1, b2);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2,
                RecordCodecBuilder<O, T3> b3) {
            return new P3<>(b1, b2, b3);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2) {
        @SuppressWarnings("unchecked")
        public App<Mu<O>, O> apply(Instance<O> i, BiFunction<T1, T2, O> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1]), b1, b2);
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3) {
        @SuppressWarnings("unchecked")
        public App<Mu<O>, O> apply(Instance<O> i, Function3<T1, T2, T3, O> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]), b1, b2, b3);
        }
    }

    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> make, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(o -> o, new MapCodec<>() {
            public DataResult<O> decode(Map<?, ?> map) {
                Object[] a = new Object[fields.length];
                for (int k = 0; k < a.length; k++) {
                    DataResult<?> r = fields[k].codec.decode(map);
                    // Decoding stops at the first failing field, whereas DataFixerUpper's builder
                    // goes on and joins the messages of every failing field.
                    if (!r.isSuccess()) return DataResult.error(r.error().get());
                    a[k] = r.getOrThrow();
                }
                return DataResult.success(make.apply(a));
            }

            public DataResult<Map<String, Object>> encode(O value, Map<String, Object> map) {
                DataResult<Map<String, Object>> r = DataResult.success(map);
                for (RecordCodecBuilder<O, ?> f : fields) r = r.flatMap(m -> f.put(value, m));
                return r;
            }
        });
    }

    private DataResult<Map<String, Object>> put(O value, Map<String, Object> map) {
        return codec.encode(getter.apply(value), map);
    }
}
