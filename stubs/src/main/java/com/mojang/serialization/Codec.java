// Stand-in for DataFixerUpper, written for the SpecCiv build (not Mojang's code).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Value <-> tree of Map<String, Object>, List, Number, String, Boolean. Failures are error results. */
public interface Codec<A> {
    /**
     * This takes no DynamicOps, unlike DataFixerUpper's encodeStart(ops, value) and parse(ops,
     * input). The tree here is fixed as plain Java maps, lists, numbers, strings and booleans.
     */
    DataResult<Object> encodeStart(A value);

    DataResult<A> parse(Object tree);

    static <A> Codec<A> of(Function<? super A, DataResult<Object>> enc, Function<Object, DataResult<A>> dec) {
        return new Codec<>() {
            public DataResult<Object> encodeStart(A v) {
                return v == null ? DataResult.error("cannot encode null") : guard(() -> enc.apply(v));
            }

            public DataResult<A> parse(Object t) { return guard(() -> dec.apply(t)); }
        };
    }

    private static <T> DataResult<T> guard(Supplier<DataResult<T>> s) {
        try {
            return s.get();
        } catch (RuntimeException e) {
            return DataResult.error(e.toString());
        }
    }

    private static <T, A> Codec<A> leaf(Class<T> type, Function<T, A> f) {
        return of(DataResult::success, t -> type.isInstance(t) ? DataResult.success(f.apply(type.cast(t)))
                : DataResult.error("not a " + type.getSimpleName() + ": " + t));
    }

    Codec<Boolean> BOOL = leaf(Boolean.class, b -> b);
    Codec<Integer> INT = leaf(Number.class, Number::intValue);
    Codec<Long> LONG = leaf(Number.class, Number::longValue);
    Codec<Float> FLOAT = leaf(Number.class, Number::floatValue);
    Codec<Double> DOUBLE = leaf(Number.class, Number::doubleValue);
    Codec<String> STRING = leaf(String.class, s -> s);

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = i -> i >= min && i <= max ? DataResult.success(i)
                : DataResult.error(i + " outside [" + min + ", " + max + "]");
        return of(v -> check.apply(v).map(x -> x), t -> INT.parse(t).flatMap(check));
    }

    private static <X, Y> DataResult<List<Y>> each(Iterable<X> xs, Function<X, DataResult<Y>> f) {
        List<Y> out = new ArrayList<>();
        for (X x : xs) {
            DataResult<Y> r = f.apply(x);
            if (!r.isSuccess()) return DataResult.error(r.error().get());
            out.add(r.getOrThrow());
        }
        return DataResult.success(out);
    }

    private static <K, V> Map<K, V> toMap(List<Pair<K, V>> pairs) {
        Map<K, V> m = new LinkedHashMap<>();
        pairs.forEach(p -> m.put(p.getFirst(), p.getSecond()));
        return m;
    }

    static <E> Codec<List<E>> list(Codec<E> c) {
        return of(l -> each(l, c::encodeStart).map(x -> x),
                t -> t instanceof List<?> l ? each(l, c::parse) : DataResult.error("not a List: " + t));
    }

    /** Keys must encode to strings. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> kc, Codec<V> vc) {
        return of(m -> each(m.entrySet(), e -> kc.encodeStart(e.getKey()).flatMap(k -> k instanceof String s
                ? vc.encodeStart(e.getValue()).prefix(s).map(v -> Pair.of(s, v))
                : DataResult.<Pair<String, Object>>error("key not a String: " + k))).map(Codec::toMap),
                t -> t instanceof Map<?, ?> m ? each(m.entrySet(), e -> kc.parse(e.getKey())
                        .flatMap(k -> vc.parse(e.getValue()).map(v -> Pair.of(k, v))).prefix("" + e.getKey()))
                        .map(Codec::toMap) : DataResult.error("not a Map: " + t));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeStart(from.apply(s)), t -> parse(t).map(to));
    }

    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
}
