/*
 * Dagger factory that builds one of two view-model factories from a pair of providers. The integer
 * kind fixed at construction picks which one, and each get call reads both providers afresh and
 * returns a new object.
 */
package app.dicom.fetcher;

import javax.inject.Provider;

import app.exam.datesearch.ExamDateViewModelFactory;

import app.di.factory2.DicomRepositoryBinder;

import dagger.internal.Factory;

import jp.co.prirevia.xmpp.exam.IPatientDetail;

import app.messages.UiMessageFactory;

@SuppressWarnings({"unchecked"})
public final class ProviderSwitchFactory implements Factory {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public ProviderSwitchFactory(Provider a, Provider b, int type) {
        kind = type;
        first = a;
        second = b;
    }

    @Override
    public final Object get() {
        // Kind 0 builds the DICOM fetcher factory from a repository binder and a message factory.
        // Any other value, such as 1, builds the exam-date factory from a String and a patient
        // detail, so the provider types must match the kind or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                return new DicomFetcherViewModelFactory(((DicomRepositoryBinder) first.get()), ((UiMessageFactory) second.get()));
            default:
                return new ExamDateViewModelFactory((String) first.get(), (IPatientDetail) second.get());
        }
    }
}
