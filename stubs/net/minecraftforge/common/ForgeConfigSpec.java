// Stand-in for Forge's ForgeConfigSpec: each value gives its default until set; no config file is read.
package net.minecraftforge.common;

public final class ForgeConfigSpec {
    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T value) { this.value = value; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }

    public static final class IntValue extends ConfigValue<Integer> { IntValue(int value) { super(value); } }

    public static final class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }

    public static final class Builder {
        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        public Builder comment(String comment) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * The path, min and max are ignored and only the default is kept, unlike Forge, which
         * keeps the range to correct out-of-range values read from the config file.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
