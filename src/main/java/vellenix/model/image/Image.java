/*
 * JPA base entity for a stored picture, holding its size, format, a thumbnail and the underlying
 * file. PatientImage extends it. Under table-per-class inheritance, each concrete class gets its
 * own table that repeats these columns.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToOne;
import javax.validation.Valid;

@Entity
@Access(AccessType.FIELD)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@DiscriminatorColumn(name = "dtype", discriminatorType = DiscriminatorType.STRING)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes(@JsonSubTypes.Type(value = PatientImage.class))
public class Image extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "images";
	public static final String REST_PATH = "images";
	
	/**
	 * Primitive int, so an image that was never sized reports 0 instead of null.
	 */
	@JsonUnwrapped
	@Valid
	private int height;

	@JsonUnwrapped
	@Valid
	private int width;

	@Column(nullable = false)
	@Valid
	private ImageType imageType;

	/**
	 * Fetched eagerly with the image, so the thumbnail is available without an extra load.
	 */
	@JsonUnwrapped
	@OneToOne(fetch = FetchType.EAGER)
	@Valid
	private Thumbnail thumbnail;

	/**
	 * LAZY, so the file content is loaded only when first accessed. With orphanRemoval, replacing
	 * or clearing it through setFile lets the provider delete the old CubeFile row when it
	 * flushes.
	 */
	@OneToOne(fetch = FetchType.LAZY, orphanRemoval = true)
	@Valid
	private CubeFile file;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public ImageType getImageType() {
		return imageType;
	}

	public void setImageType(ImageType imageType) {
		this.imageType = imageType;
	}

	public Thumbnail getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Thumbnail thumbnail) {
		this.thumbnail = thumbnail;
	}

	public CubeFile getFile() {
		return file;
	}

	public void setFile(CubeFile file) {
		this.file = file;
	}
}
