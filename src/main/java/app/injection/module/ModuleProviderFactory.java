/*
 * Builds one of several objects, chosen by providerId. Ids 0, 1 and 2 read a dependency from the
 * wrapped Provider and wrap it in a GroupLocalDataSourceImpl, a ContactSearchUseCase or a
 * UserLogoutHolder. Any other id expects provider to be a ComponentFactory and returns the
 * Firebase instance id of the default FirebaseApp.
 */
package app.injection.module;

import app.talneno.ComponentFactory;
import app.data.api.NoticeRepository;
import app.data.api.UserApi;
import app.domain.provider.UserLogoutHolder;
import app.inject.core.ContactSearchUseCase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.database.dao.JoinGroupDao;
import jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl;

public final class ModuleProviderFactory implements Factory {
    public final int providerId;
    public final Object provider;

    /**
     * Takes the object first and the id second, so callers must pair each id with a provider of
     * the matching type or get() fails with ClassCastException.
     */
    public ModuleProviderFactory(Object obj, int i) {
        this.providerId = i;
        this.provider = obj;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 1:
                NoticeRepository repo = (NoticeRepository) ((Provider) this.provider).get();

                return new ContactSearchUseCase(repo);
            case 0:
                JoinGroupDao dao = (JoinGroupDao) ((Provider) this.provider).get();

                return new GroupLocalDataSourceImpl(dao);
            case 2:
                UserApi userApi = (UserApi) ((Provider) this.provider).get();

                return new UserLogoutHolder(userApi);
            default:
                // Only null-checks the module; none of its methods are called, and the instance id
                // is fetched directly.
                Objects.requireNonNull((ComponentFactory) this.provider);

                FirebaseInstanceId objProvideFirebaseInstanceId = FirebaseInstanceId.getInstance(FirebaseApp.getInstance());

                // Throws NullPointerException with this message if Firebase returns null.
                Objects.requireNonNull(objProvideFirebaseInstanceId, "Cannot return null from a non-@Nullable @Provides method");
                return objProvideFirebaseInstanceId;
        }
    }
}
