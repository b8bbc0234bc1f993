// Stand-in for DataFixerUpper's Dynamic: a value with the ops that read it. JSON is the only kind of value here.
package com.mojang.serialization;

public record Dynamic<T>(DynamicOps<T> ops, T value) {
    public T getValue() { return value; }

    /**
     * Only casts; DataFixerUpper converts the value.
     */
    @SuppressWarnings("unchecked")
    public <R> Dynamic<R> convert(DynamicOps<R> outOps) { return new Dynamic<>(outOps, (R) value); }
}
