/*
 * Holds a TagApi supplied through constructor injection, exposed as streamRepository.
 */
package app.stream.di

import app.data.api.TagApi
import javax.inject.Inject

class StreamRepoClientA @Inject constructor(
    val streamRepository: TagApi,
)
