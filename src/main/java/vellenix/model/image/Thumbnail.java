/*
 * JPA entity for a thumbnail, holding a lazily loaded file. Its format is fixed as JPEG by a
 * constant instead of a stored column.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToOne;
import javax.validation.Valid;

@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class Thumbnail extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "thumbnails";
	public static final String REST_PATH = "thumbnails";

	/**
	 * Static, so it is not persisted: every thumbnail is treated as JPEG.
	 */
	public static final ImageType IMAGE_TYPE = ImageType.JPEG;

	/**
	 * LAZY, so the file data loads on first access. With orphanRemoval, the old CubeFile is
	 * deleted on flush when setFile replaces it or sets it to null.
	 */
	@OneToOne(fetch = FetchType.LAZY, orphanRemoval = true)
	@Valid
	CubeFile file;

	public CubeFile getFile() {
		return file;
	}

	public void setFile(CubeFile file) {
		this.file = file;
	}
}
