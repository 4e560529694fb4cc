/*
 * Serves chat data through a content provider. A URI under the provider authority is matched to a
 * Service, and query turns that service, the requested columns and the sort column into a raw SQL
 * statement run through JoinChatDao. CHATS lists users with a row in ChatsUsersEntity together
 * with groups that have no row in InvitationsGroupsEntity. GROUP_CHATS lists only those groups.
 * getType derives a MIME type from the same Service.
 */
package jp.co.prirevia.join.infrastructure.service.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import app.inject.HasActivityInjector;
import kotlin.text.StringsKt;
import injection.Injector;

import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import jp.co.prirevia.join.database.dao.JoinChatDao;

import androidx.sqlite.db.SimpleSQLiteQuery;

public class JoinDataProvider extends ContentProvider implements HasActivityInjector {

    /**
     * Each constant pairs a URI path with the match code registered in uriMatcher; both use the
     * same dir MIME type prefix.
     */
    public enum Service {

        CHATS("chats", 1),
        GROUP_CHATS("chats/groups", 2);
        private final int mCode;

        private final String mPath;
        private final String mType;

        private Service(String path, int code) {
            mCode = code;
            mPath = path;
            mType = "vnd.android.cursor.dir";
        }

        /**
         * For CHATS this gives
         * "vnd.android.cursor.dir/jp.co.prirevia.join.provider.joindataprovider.chats".
         */
        public static String mimeTypeOf(final Service service) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(service.mType);
            stringBuilder.append("/");
            stringBuilder.append(CONTENT_AUTHORITY);
            stringBuilder.append(".");
            stringBuilder.append(service.mPath);
            return stringBuilder.toString();
        }

        /**
         * Returns null for an unmatched URI, since UriMatcher.NO_MATCH equals no Service code.
         */
        public static Service forCode(int code) {
            for (Service service : Service.values()) {
                if (service.mCode == code) return service;
            }
            return null;
        }

        public static int codeOf(Service service) {
            return service.mCode;
        }

        public static String pathOf(Service service) {
            return service.mPath;
        }
    }

    public static final UriMatcher uriMatcher;
    private static final String CONTENT_AUTHORITY = "jp.co.prirevia.join.provider.joindataprovider";

    static
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (Service service : Service.values()) {
            uriMatcher.addURI(CONTENT_AUTHORITY, Service.pathOf(service), Service.codeOf(service));
        }
    }

    /**
     * Example: projection {"NAME", "X"} yields [NAME], and null yields [JID, NAME]. The result
     * order always follows JID, NAME rather than the projection.
     */
    public final List<String> getColumns(String projection[]) {
        List<String> columns = Arrays.asList(
                "JID",
                "NAME"
        );
        // Only known columns are kept; a projection with none of them falls back to all.
        if (projection != null) {
            List<String> required = Arrays.asList(projection);
            List<String> pruned = new ArrayList<>();
            for (String column : columns) {
                if (required.contains(column)) pruned.add(column);
            }
            if (pruned.isEmpty()) pruned.addAll(columns);
            columns = pruned;
        }

        return columns;
    }

    /**
     * Joins the columns with commas, so [JID, NAME] gives "SELECT JID, NAME"; getColumns never
     * returns an empty list, so at least one column follows.
     */
    public final String buildSelect(List<String> columns) {
        StringBuilder stringBuilder = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.size(); i++) {
            stringBuilder.append(columns.get(i));
            if (i != columns.size() - 1) stringBuilder.append(", ");
        }

        return stringBuilder.toString();
    }

    /**
     * A given sortBy is quoted as an identifier with embedded double quotes doubled, so a"b
     * becomes LOWER("a""b") with no direction added; null sorts by LOWER(NAME) ASC.
     */
    public final String buildOrderBy(String sortBy) {
        StringBuilder stringBuilder = new StringBuilder(" ORDER BY LOWER(");
        if (sortBy != null) {
            stringBuilder.append('"').append(sortBy.replace("\"", "\"\"")).append('"');
            stringBuilder.append(")");
        } else {
            stringBuilder.append("NAME");
            stringBuilder.append(") ASC");
        }

        return stringBuilder.toString();
    }

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public dagger.android.AndroidInjector<Object> activityInjector() {
        return this.injector;
    }

    @Override
    public int delete( final Uri uri,  final String selection,  final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType( final Uri uri) {
        Service service = Service.forCode(uriMatcher.match(uri));
        if (service == null) return null;
        return Service.mimeTypeOf(service);
    }

    @Override
    public Uri insert( final Uri uri,  final ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {

        // Injector.inject receives this provider, which carries the @Inject injector field;
        // returning true tells Android the provider started.
        Injector.inject(this);
        return true;
    }

    @Override
    public Cursor query( final Uri uri,
                         final  String[] projection,
                         final  String selection,
                         final String[] selectionArgs,
                        final String sortBy) {
        String statement = null;
        // Unmatched URIs return a null cursor without touching the database.
        Service service = Service.forCode(uriMatcher.match(uri));
        if (service == null) return null;

        switch (service) {
            case CHATS: {
                // The same SELECT list serves the outer query and both union branches, so their
                // column counts agree.
                final String select = buildSelect(getColumns(projection));
                StringBuilder stringBuilder = new StringBuilder(select);
                // The UNION sits inside a subquery so ORDER BY sorts the combined rows; UNION also
                // drops duplicate rows.
                stringBuilder.append(" FROM (");
                stringBuilder.append(select);
                // A user qualifies only if at least one ChatsUsersEntity row has the same user_id.
                stringBuilder.append(
                        " FROM UserEntity WHERE EXISTS (SELECT user_id FROM ChatsUsersEntity WHERE ChatsUsersEntity.user_id = UserEntity.user_id)"
                );
                stringBuilder.append(" UNION ");
                stringBuilder.append(select);
                // A group qualifies only if no InvitationsGroupsEntity row has its group_id.
                stringBuilder.append(
                        " FROM GroupEntity WHERE NOT EXISTS (SELECT group_id FROM INVITATIONSGROUPSENTITY WHERE INVITATIONSGROUPSENTITY.group_id = GroupEntity.group_id)"
                );
                stringBuilder.append(")");
                stringBuilder.append(buildOrderBy(sortBy));
                statement = stringBuilder.toString();
                break;
            }
            case GROUP_CHATS:
            {
                List<String> columns = getColumns(projection);
                StringBuilder stringBuilder = new StringBuilder(buildSelect(columns));

                // Appends each string in order, giving FROM GroupEntity WHERE NOT EXISTS (...)
                // with no user branch and no subquery.
                StringsKt.append(
                        stringBuilder,
                        " FROM ", "GroupEntity", " WHERE ",
                        "NOT EXISTS (SELECT group_id FROM InvitationsGroupsEntity WHERE InvitationsGroupsEntity.group_id = GroupEntity.group_id)"
                );
                 stringBuilder.append(buildOrderBy(sortBy));
                statement =  stringBuilder.toString();
                break;
            }

        }

        // The statement depends only on the URI, projection and sortBy; selection and
        // selectionArgs do not enter it, and no bind arguments are passed.
        if (statement != null) return JoinChatDao.INSTANCE.rawQuery(new SimpleSQLiteQuery(statement, null));

        return null;
    }

    @Override
    public int update( final Uri uri,  final ContentValues values,  final String selection,  final String[] selectionArgs) {
        return 0;
    }
}
