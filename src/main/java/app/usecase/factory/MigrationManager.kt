package app.usecase.factory

import app.data.api.FileApi

/**
 * The groups' repository as NotificationHandlerSwitchFactory's index 0 hands it on (the factory's
 * only caller; it reads none of its members).
 */
class MigrationManager(val groupRepository: FileApi)
