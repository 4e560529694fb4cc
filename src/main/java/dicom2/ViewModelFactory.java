package dicom2;

import account.AccountRegistry;

import app.di.factory2.DicomRepositoryCarrier;
import app.di.factory2.DicomRepositoryRef;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase;

import tenant.TenantRepositoryGateway;
import tenant.TenantRepositoryProvider;

/**
 * Builds a DicomDetailsViewModelFactory from six providers. Field names do not match the provided
 * types (sessionProvider yields an AccountRegistry), so go by the generic types when rewiring.
 */
public final class ViewModelFactory implements dagger.internal.Factory {
   public final Provider<AccountRegistry> sessionProvider;
   public final Provider<DicomRepositoryRef> profileProvider;
   public final Provider<DicomRepositoryCarrier> flowProvider;
   public final Provider<GetDicomQRCodeUseCase> dicomQrCodeProvider;
   public final Provider<TenantRepositoryGateway> eventProvider;
   public final Provider<TenantRepositoryProvider> settingsProvider;

   public ViewModelFactory(Provider<AccountRegistry> sessionProvider, Provider<DicomRepositoryRef> profileProvider, Provider<DicomRepositoryCarrier> flowProvider, Provider<GetDicomQRCodeUseCase> dicomQrCodeProvider, Provider<TenantRepositoryGateway> eventProvider, Provider<TenantRepositoryProvider> settingsProvider) {
      this.sessionProvider = sessionProvider;
      this.profileProvider = profileProvider;
      this.flowProvider = flowProvider;
      this.dicomQrCodeProvider = dicomQrCodeProvider;
      this.eventProvider = eventProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      // Every call resolves each provider afresh and constructs a new factory. The providers are
      // read in the same order as the constructor arguments.
      AccountRegistry accountRegistry = sessionProvider.get();
      DicomRepositoryRef dicomRepositoryRef = profileProvider.get();
      DicomRepositoryCarrier dicomRepositoryCarrier = flowProvider.get();
      GetDicomQRCodeUseCase getDicomQRCodeUseCase = dicomQrCodeProvider.get();
      TenantRepositoryGateway tenantRepositoryGateway = eventProvider.get();
      TenantRepositoryProvider tenantRepositoryProvider = settingsProvider.get();
      return new DicomDetailsViewModelFactory(accountRegistry, dicomRepositoryRef, dicomRepositoryCarrier, getDicomQRCodeUseCase, tenantRepositoryGateway, tenantRepositoryProvider);
   }
}
