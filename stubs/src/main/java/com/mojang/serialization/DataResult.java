// Stand-in for DataFixerUpper, written for the SpecCiv build (not Mojang's code).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/** Either a value or an error message. */
public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) { this.value = value; this.message = message; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    /**
     * This takes the message string and keeps no partial result, unlike DataFixerUpper, whose
     * error takes a message supplier and may carry one.
     */
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<String> error() { return Optional.ofNullable(message); }

    public boolean isSuccess() { return message == null; }

    public R getOrThrow() {
        if (message != null) throw new IllegalStateException(message);
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return message == null ? success(f.apply(value)) : error(message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) {
        return message == null ? f.apply(value) : error(message);
    }

    /** Same result, with the error message (if any) prefixed by where. */
    public DataResult<R> prefix(String where) { return message == null ? this : error(where + ": " + message); }

    @Override
    public String toString() { return message == null ? "Success[" + value + "]" : "Error[" + message + "]"; }
}
