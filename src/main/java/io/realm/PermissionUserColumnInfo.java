package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class PermissionUserColumnInfo extends ColumnInfo {
    long idIndex;
    long roleIndex;
    long maxColumnIndexValue;

    PermissionUserColumnInfo(OsSchemaInfo schemaInfo) {
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__User");
        this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
        this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
        // Inverse relationship: roles whose "members" list contains this user
        addBacklinkDetails(schemaInfo, "roles", "__Role", "members");
        this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    PermissionUserColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
        return new PermissionUserColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        PermissionUserColumnInfo src = (PermissionUserColumnInfo) rawSrc;
        PermissionUserColumnInfo dst = (PermissionUserColumnInfo) rawDst;
        dst.idIndex = src.idIndex;
        dst.roleIndex = src.roleIndex;
        dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
}
