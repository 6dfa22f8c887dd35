package app.res;

/**
 * Layout ids. They are separate from view ids that have the same name, and they can change between
 * builds.
 */
public final class LayoutIds {
    public static int fragment_appointment_esia = 2131558584;
    public static int include_doctor_info_item = 2131558786;
    public static int nav_drawer_header = 2131559138;
}
