// Stand-in for DataFixerUpper's Codec: decodes a Dynamic; PASSTHROUGH hands the Dynamic on as it is. Nothing is encoded here.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Dynamic<?>> PASSTHROUGH = input -> input;

    A decode(Dynamic<?> input);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return input -> to.apply(decode(input)); }
}
