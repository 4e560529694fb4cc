/*
 * Dagger factory producing a fresh DicomDetailsViewModelFactory on each get call. The six
 * providers are kept as passed to the constructor, each is queried once per get in field order,
 * and their results are handed on by position. Whether a provider returns a shared or a new object
 * depends on that provider.
 */
package dicom2;

import account.AccountRegistry;

import app.di.factory2.DicomRepositoryCarrier;
import app.di.factory2.DicomRepositoryRef;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase;

import tenant.GetTenantUseCase;
import tenant.FetchTenantUseCase;

/**
 * Builds a DicomDetailsViewModelFactory from six providers, one for each of its constructor's
 * arguments.
 */
public final class ViewModelFactory implements dagger.internal.Factory {
   public final Provider<AccountRegistry> accountManagerProvider;
   /**
    * Typed as DicomRepositoryRef, not a use case, despite its name; its value becomes the second
    * constructor argument.
    */
   public final Provider<DicomRepositoryRef> getDicomUseCaseProvider;
   /**
    * Supplies the DicomRepositoryCarrier passed as the third constructor argument.
    */
   public final Provider<DicomRepositoryCarrier> getDicomThumbnailUseCaseProvider;
   public final Provider<GetDicomQRCodeUseCase> getDicomQRCodeUseCaseProvider;
   public final Provider<GetTenantUseCase> getTenantUseCaseProvider;
   public final Provider<FetchTenantUseCase> fetchTenantUseCaseProvider;

   /**
    * Stores the providers without calling them, so no dependency is built until get runs.
    */
   public ViewModelFactory(Provider<AccountRegistry> accountManagerProvider, Provider<DicomRepositoryRef> getDicomUseCaseProvider, Provider<DicomRepositoryCarrier> getDicomThumbnailUseCaseProvider, Provider<GetDicomQRCodeUseCase> getDicomQRCodeUseCaseProvider, Provider<GetTenantUseCase> getTenantUseCaseProvider, Provider<FetchTenantUseCase> fetchTenantUseCaseProvider) {
      this.accountManagerProvider = accountManagerProvider;
      this.getDicomUseCaseProvider = getDicomUseCaseProvider;
      this.getDicomThumbnailUseCaseProvider = getDicomThumbnailUseCaseProvider;
      this.getDicomQRCodeUseCaseProvider = getDicomQRCodeUseCaseProvider;
      this.getTenantUseCaseProvider = getTenantUseCaseProvider;
      this.fetchTenantUseCaseProvider = fetchTenantUseCaseProvider;
   }

   @Override
   public final Object get() {
      AccountRegistry accountRegistry = accountManagerProvider.get();
      DicomRepositoryRef dicomRepositoryRef = getDicomUseCaseProvider.get();
      DicomRepositoryCarrier dicomRepositoryCarrier = getDicomThumbnailUseCaseProvider.get();
      GetDicomQRCodeUseCase getDicomQRCodeUseCase = getDicomQRCodeUseCaseProvider.get();
      GetTenantUseCase getTenantUseCase = getTenantUseCaseProvider.get();
      FetchTenantUseCase fetchTenantUseCase = fetchTenantUseCaseProvider.get();
      // The argument order follows the fields, and every value is passed on as fetched, with no
      // null check.
      return new DicomDetailsViewModelFactory(accountRegistry, dicomRepositoryRef, dicomRepositoryCarrier, getDicomQRCodeUseCase, getTenantUseCase, fetchTenantUseCase);
   }
}
