/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSRoleInfo: the game role reported
 * through NSdk.submitGameInfo.
 */
package com.yongyong.nsdk.bean;

public class NSRoleInfo {
    public String roleId;
    public String uid;
    public String roleName;
    public String roleCtime;
    public String roleLevel;
    public String roleLevelMtime;
    public String zoneId;
    public String zoneName;
    public String dataType;
    public String ext;

    @Override
    public String toString() {
        return "NSRoleInfo{roleId=" + roleId + ", uid=" + uid + ", roleName=" + roleName
                + ", roleCtime=" + roleCtime + ", roleLevel=" + roleLevel + ", roleLevelMtime=" + roleLevelMtime
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", dataType=" + dataType + ", ext=" + ext + "}";
    }
}
