// Stand-in for Minecraft's CompoundTag: named values kept in memory.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> m_128431_() { return values.keySet(); }

    /**
     * Returns the raw stored value in this stub, not a Tag as Minecraft does, for keys set by the
     * typed setters.
     */
    public Object get(String key) { return values.get(key); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128385_(String key, int[] value) { values.put(key, value); }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a : new int[0]; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
}
