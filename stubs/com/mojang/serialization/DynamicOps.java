// Stand-in for DataFixerUpper's DynamicOps: names the kind of value a Dynamic holds.
package com.mojang.serialization;

public interface DynamicOps<T> {}
