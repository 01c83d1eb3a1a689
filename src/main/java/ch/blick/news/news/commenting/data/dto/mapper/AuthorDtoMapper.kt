/*
 * Turns an AuthorDto into an AuthorModel, or into null when name, sub or type cannot be mapped.
 * The type string is looked up in a map built once from AuthorModel.Type through mapTypeValue. The
 * accepted strings are therefore exactly the constants in AuthorTypeValues.
 */
package ch.blick.news.news.commenting.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.commenting.data.dto.AuthorDto
import ch.blick.news.news.commenting.data.model.AuthorModel
import timber.log.Timber

class AuthorDtoMapper {
    /**
     * The when is used as an expression and must be exhaustive, so adding a Type entry fails to
     * compile until a matching constant is added here, which keeps typeMap complete.
     */
    @VisibleForTesting
    fun mapTypeValue(authorType: AuthorModel.Type) =
        when (authorType) {
            AuthorModel.Type.ADMIN -> AuthorTypeValues.ADMIN
            AuthorModel.Type.MODERATOR -> AuthorTypeValues.MODERATOR
            AuthorModel.Type.JOURNALIST -> AuthorTypeValues.JOURNALIST
            AuthorModel.Type.USER -> AuthorTypeValues.USER
        }

    fun toAuthorModel(authorDto: AuthorDto) = try {
        AuthorModel(
            type = mapType(authorDto),
            sub = mapSub(authorDto),
            name = mapName(authorDto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e.message)
        null
    }

    @VisibleForTesting
    fun mapName(authorDto: AuthorDto) =
        authorDto.name
            ?: throw MissingDtoParameterException("Unable to map comment author because name is NULL")

    @VisibleForTesting
    fun mapSub(authorDto: AuthorDto) =
        authorDto.sub
            ?: throw MissingDtoParameterException("Unable to map comment author because sub is NULL")

    /**
     * A type string that is not one of the four constants, compared case-sensitively, throws the
     * same exception as a null type.
     */
    @VisibleForTesting
    fun mapType(authorDto: AuthorDto) =
        typeMap[authorDto.type]
            ?: throw MissingDtoParameterException("Unable to map comment author because type is NULL")

    /**
     * Built on first lookup by inverting mapTypeValue, so for example "ADMIN" maps to Type.ADMIN.
     */
    private val typeMap: Map<String, AuthorModel.Type> by lazy {
        AuthorModel.Type.entries.associateBy { mapTypeValue(it) }
    }

    internal companion object {
        object AuthorTypeValues {
            const val ADMIN: String = "ADMIN"
            const val JOURNALIST: String = "JOURNALIST"
            const val MODERATOR: String = "MODERATOR"
            const val USER: String = "USER"
        }
    }
}
