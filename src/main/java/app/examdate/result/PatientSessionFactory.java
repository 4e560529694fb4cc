/*
 * Dagger factory that builds a new PatientSession on each get() call, taking the user name,
 * password, creation and expiry times and patient detail from five injected providers.
 */
package app.examdate.result;

import javax.inject.Provider;

import jp.co.prirevia.xmpp.exam.IPatientDetail;

import dagger.internal.Factory;

public final class PatientSessionFactory implements Factory {
  public final Provider<String> userName;

  public final Provider<String> password;

  public final Provider<Long> createdAt;

  public final Provider<Long> expiresAt;

  public final Provider<IPatientDetail> patientDetail;

  public PatientSessionFactory(Provider<String> userName, Provider<String> password,
      Provider<Long> createdAt, Provider<Long> expiresAt,
      Provider<IPatientDetail> patientDetail) {
    this.userName = userName;
    this.password = password;
    this.createdAt = createdAt;
    this.expiresAt = expiresAt;
    this.patientDetail = patientDetail;
  }

  @Override
  public final Object get() {
    // The two Long providers are unboxed here, so a provider that returns null makes get() throw a
    // NullPointerException.
    return new PatientSession(userName.get(), password.get(), createdAt.get().longValue(), expiresAt.get().longValue(), patientDetail.get());
  }
}
