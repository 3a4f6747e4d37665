package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's enum selector: one of the enum's constants, shown through the name
 * provider.
 */
public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {

    private final Class<T> type;
    @SuppressWarnings("rawtypes")
    private Function<Enum, Component> nameProvider = e -> Component.literal(e.name());

    public EnumSelectorBuilder(Component label, Class<T> type, T value) {
        super(label, value);
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, Component> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    /** An edit names a constant as it is shown, or by its own name. */
    @Override
    public ConfigListEntry<T> build() {
        return new ConfigListEntry<>(label, value, nameProvider::apply, text -> {
            for (T constant : type.getEnumConstants()) {
                if (nameProvider.apply(constant).getString().equals(text) || constant.name().equals(text)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("no such choice: " + text);
        }, saveConsumer);
    }
}
