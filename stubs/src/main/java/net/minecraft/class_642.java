// Stand-in for Minecraft 1.20.1's ServerInfo (class_642): the address of the server joined.
package net.minecraft;

public class class_642 {
    public String field_3761;

    public class_642(String address) {
        field_3761 = address;
    }
}
